/*
 * Fixes the URLs BitbucketUriProvider builds for one owner, repository and default branch. Files
 * map to /src/<revision>/<path>, and the branch takes the place of a null revision. Changesets map
 * to /changeset/<id>, and a file inside a changeset adds a "#chg-<path>" anchor. When the file is
 * null, both the file and the changeset requests give the plain changeset page.
 */
package org.raltavio.bamboo.repository.viewer.bitbucket;

import org.junit.Before;
import org.junit.Test;
import org.raltavio.bamboo.repository.viewer.CommitUriProvider;

import static org.hamcrest.MatcherAssert.assertThat;
import static org.hamcrest.Matchers.is;

public class BitbucketUriProviderTest {

	private static final String COMMIT_ID = "feda65bbd252c5f28bd47fa33d5898e6a78f5882";
	private static final String FILE_NAME = "pom.xml";

	private CommitUriProvider commitUriProvider;

	@Before
	public void setUp() throws Exception {
		// Arguments are owner, repository name and branch; the branch is used when no revision is
		// given.
		commitUriProvider = new BitbucketUriProvider("example-owner", "bamboo-repository-viewers", "master");
	}

	@Test
	public void testGetUrlForFile() throws Exception {
		assertThat(commitUriProvider.getUrlForFile(COMMIT_ID, FILE_NAME),
				   is("https://bitbucket.org/example-owner/bamboo-repository-viewers/src/" + COMMIT_ID + "/" +
						   FILE_NAME));
	}

	@Test
	public void testGetUrlForFile_NoRevision() throws Exception {
		// With a null revision, "master" from the constructor fills the revision slot.
		assertThat(commitUriProvider.getUrlForFile(null, FILE_NAME), is("https://bitbucket.org/example-owner/" +
				"bamboo-repository-viewers/src/master/" + FILE_NAME));
	}

	@Test
	public void testGetUrlForFile_NoFile() throws Exception {
		// With a null file name, the result is the changeset page, not a /src/ link.
		assertThat(commitUriProvider.getUrlForFile(COMMIT_ID, null), is("https://bitbucket.org/example-owner/" +
				"bamboo-repository-viewers/changeset/" + COMMIT_ID));
	}

	@Test
	public void testGetUrlForChangeset() throws Exception {
		assertThat(commitUriProvider.getUrlForChangeset(COMMIT_ID),
				   is("https://bitbucket.org/example-owner/bamboo-repository-viewers/changeset/" + COMMIT_ID));
	}

	@Test
	public void testGetUrlForChangeset_NoFile() throws Exception {
		// With no file, no anchor is added and the index 0 does not appear.
		assertThat(commitUriProvider.getUrlForChangeset(COMMIT_ID, null, 0), is("https://bitbucket.org/example-owner/" +
				"bamboo-repository-viewers/changeset/" + COMMIT_ID));
	}

	@Test
	public void testGetUrlForChangeset_ForFile() throws Exception {
		// The Bitbucket anchor is built from the file name; the index 1 does not appear in the
		// result.
		assertThat(commitUriProvider.getUrlForChangeset(COMMIT_ID, FILE_NAME, 1), is("https://bitbucket.org/example-owner/" +
				"bamboo-repository-viewers/changeset/" + COMMIT_ID + "#chg-" + FILE_NAME));
	}

}
