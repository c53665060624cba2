/*
 * Fixes the URLs GitHubUriProvider builds for one owner, repository and default branch. Files map
 * to /blob/<revision>/<path>, and the branch takes the place of a null revision. Commits map to
 * /commit/<id>, and a file inside a commit adds a "#diff-<index>" anchor. When the file is null,
 * both the file and the changeset requests give the plain commit page.
 */
package org.raltavio.bamboo.repository.viewer.github;

import org.junit.Before;
import org.junit.Test;
import org.raltavio.bamboo.repository.viewer.CommitUriProvider;

import static org.hamcrest.MatcherAssert.assertThat;
import static org.hamcrest.Matchers.is;

public class GitHubUriProviderTest {

	private static final String COMMIT_ID = "feda65bbd252c5f28bd47fa33d5898e6a78f5882";
	private static final String FILE_NAME = "pom.xml";

	private CommitUriProvider commitUriProvider;

	@Before
	public void setUp() throws Exception {
		// Same arguments as the Bitbucket test, so the two sets of expected URLs differ only in
		// host and path layout.
		commitUriProvider = new GitHubUriProvider("example-owner", "bamboo-repository-viewers", "master");
	}

	@Test
	public void testGetUrlForFile() throws Exception {
		assertThat(commitUriProvider.getUrlForFile(COMMIT_ID, FILE_NAME),
				   is("https://github.com/example-owner/bamboo-repository-viewers/blob/" + COMMIT_ID + "/" + FILE_NAME));
	}

	@Test
	public void testGetUrlForFile_NoRevision() throws Exception {
		// A null revision falls back to the "master" branch passed to the constructor.
		assertThat(commitUriProvider.getUrlForFile(null, FILE_NAME),
				   is("https://github.com/example-owner/bamboo-repository-viewers/blob/master/" + FILE_NAME));
	}

	@Test
	public void testGetUrlForFile_NoFile() throws Exception {
		// A null file name gives the commit page rather than a /blob/ link.
		assertThat(commitUriProvider.getUrlForFile(COMMIT_ID, null), is("https://github.com/example-owner/" +
				"bamboo-repository-viewers/commit/" + COMMIT_ID));
	}

	@Test
	public void testGetUrlForChangeset() throws Exception {
		assertThat(commitUriProvider.getUrlForChangeset(COMMIT_ID),
				   is("https://github.com/example-owner/bamboo-repository-viewers/commit/" + COMMIT_ID));
	}

	@Test
	public void testGetUrlForChangeset_NoFile() throws Exception {
		// Without a file, no "#diff-" anchor is added even though an index is passed.
		assertThat(commitUriProvider.getUrlForChangeset(COMMIT_ID, null, 0), is("https://github.com/example-owner/" +
				"bamboo-repository-viewers/commit/" + COMMIT_ID));
	}

	@Test
	public void testGetUrlForChangeset_ForFile() throws Exception {
		// Unlike Bitbucket, the anchor uses the numeric index, so index 1 gives "#diff-1" and the
		// file name does not appear.
		assertThat(commitUriProvider.getUrlForChangeset(COMMIT_ID, FILE_NAME, 1), is("https://github.com/example-owner/" +
				"bamboo-repository-viewers/commit/" + COMMIT_ID + "#diff-1"));
	}

}
