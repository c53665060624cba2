package org.raltavio.bamboo.repository.viewer.github;

import org.raltavio.bamboo.repository.viewer.CommitUriProvider;

/**
 * Links to GitHub: files under /blob/<revision>/<path>, commits under /commit/<id>.
 */
public class GitHubUriProvider extends CommitUriProvider {

	public static final String HOST = "github.com";

	public GitHubUriProvider(String owner, String repositoryName, String branch) {
		super(HOST, owner, repositoryName, branch);
	}

	@Override
	protected String getFilePath() {
		return "/blob/";
	}

	@Override
	protected String getChangesetPath() {
		return "/commit/";
	}

	@Override
	protected String getChangeAnchor(String file, int index) {
		// The anchor is built from the index alone, whatever the file: index 2 gives #diff-2.
		return "#diff-" + index;
	}

}
