/*
 * Checks the links that the plugin's viewer builds for Git repositories. A Bitbucket clone URL in
 * the git@ form yields commit, file and diff links. An unknown host, a URL without .git and a
 * repository that is not Git make all three methods return null. Each test gets a fresh viewer
 * from loadViewer, so a wrong class name in the descriptor fails setUp.
 */
package org.raltavio.bamboo.repository.viewer;

import com.atlassian.bamboo.plan.branch.VcsBranchImpl;
import com.atlassian.bamboo.plugins.git.GitRepository;
import com.atlassian.bamboo.repository.Repository;
import com.atlassian.bamboo.repository.RepositoryData;
import com.atlassian.bamboo.webrepository.CommitUrlProvider;

import org.junit.Before;
import org.junit.Test;

import static org.hamcrest.MatcherAssert.assertThat;
import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.nullValue;

/**
 * Reaches the viewer as Bamboo does, through the class that atlassian-plugin.xml names.
 */
public class CommitUriRepositoryViewerTest {

	private static final String COMMIT_ID = "feda65bbd252c5f28bd47fa33d5898e6a78f5882";
	private static final String FILE_NAME = "pom.xml";

	private CommitUrlProvider viewer;

	@Before
	public void setUp() throws Exception {
		viewer = BambooExample.loadViewer();
	}

	@Test
	public void testLinks_Bitbucket() throws Exception {
		RepositoryData repositoryData = gitRepositoryData("git@bitbucket.org:example-owner/bamboo-repository-viewers.git");
		String commitUrl = "https://bitbucket.org/example-owner/bamboo-repository-viewers/changeset/" + COMMIT_ID;

		assertThat(viewer.getWebRepositoryUrlForRevision(COMMIT_ID, repositoryData), is(commitUrl));
		// With a revision given, the file link uses it rather than the master branch set in
		// gitRepositoryData.
		assertThat(viewer.getWebRepositoryUrlForFile(COMMIT_ID, FILE_NAME, repositoryData),
				   is("https://bitbucket.org/example-owner/bamboo-repository-viewers/src/" + COMMIT_ID + "/" + FILE_NAME));
		// Bitbucket anchors by file name, so index 2 leaves no trace in the link.
		assertThat(viewer.getWebRepositoryUrlForFileDiff(COMMIT_ID, FILE_NAME, 2, repositoryData),
				   is(commitUrl + "#chg-" + FILE_NAME));
	}

	@Test
	public void testNoLinks() throws Exception {
		// Another host, a clone URL in none of the known forms, and a repository that is not Git.
		for (RepositoryData repositoryData : new RepositoryData[] {
				gitRepositoryData("https://gitlab.com/example-owner/bamboo-repository-viewers.git"),
				gitRepositoryData("https://github.com/example-owner/bamboo-repository-viewers"),
				() -> new Repository() {
				}}) {
			// getCommitUriProvider returns null for each of these, and the viewer passes that null
			// on instead of building a link.
			assertThat(viewer.getWebRepositoryUrlForRevision(COMMIT_ID, repositoryData), is(nullValue()));
			assertThat(viewer.getWebRepositoryUrlForFile(COMMIT_ID, FILE_NAME, repositoryData), is(nullValue()));
			assertThat(viewer.getWebRepositoryUrlForFileDiff(COMMIT_ID, FILE_NAME, 2, repositoryData), is(nullValue()));
		}
	}

	private static RepositoryData gitRepositoryData(String repositoryUrl) {
		// The branch appears only in file links asked for without a revision, which these tests
		// never do.
		GitRepository repository = new GitRepository(repositoryUrl, new VcsBranchImpl("master"));
		return () -> repository;
	}

}
