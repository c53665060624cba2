package org.raltavio.bamboo.repository.viewer.bitbucket;

import org.raltavio.bamboo.repository.viewer.CommitUriProvider;

/**
 * Links to Bitbucket: files under /src/<revision>/<path>, commits under /changeset/<id>.
 */
public class BitbucketUriProvider extends CommitUriProvider {

	public static final String HOST = "bitbucket.org";

	public BitbucketUriProvider(String owner, String repositoryName, String branch) {
		super(HOST, owner, repositoryName, branch);
	}

	@Override
	protected String getFilePath() {
		return "/src/";
	}

	@Override
	protected String getChangesetPath() {
		return "/changeset/";
	}

	@Override
	protected String getChangeAnchor(String file, int index) {
		// The anchor is built from the file path alone, whatever the index: pom.xml gives
		// #chg-pom.xml.
		return "#chg-" + file;
	}

}
