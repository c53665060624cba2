package org.raltavio.bamboo.repository.viewer;

import com.atlassian.bamboo.repository.RepositoryData;
import com.atlassian.bamboo.webrepository.CommitUrlProvider;

/**
 * The webRepositoryViewer module of atlassian-plugin.xml: Bamboo asks it for the links of a plan's repository,
 * and it answers null where the repository is on no web viewer it knows.
 */
public class CommitUriRepositoryViewer implements CommitUrlProvider {

	/**
	 * Each method answers null, not an empty string, where no provider is found.
	 */
	@Override
	public String getWebRepositoryUrlForRevision(String revisionId, RepositoryData repositoryData) {
		// A provider is built afresh from the repository data on each call, so nothing is kept
		// between calls.
		CommitUriProvider provider = CommitUriProvider.getCommitUriProvider(repositoryData);
		return provider != null ? provider.getUrlForChangeset(revisionId) : null;
	}

	@Override
	public String getWebRepositoryUrlForFile(String revisionId, String fileName, RepositoryData repositoryData) {
		CommitUriProvider provider = CommitUriProvider.getCommitUriProvider(repositoryData);
		return provider != null ? provider.getUrlForFile(revisionId, fileName) : null;
	}

	@Override
	public String getWebRepositoryUrlForFileDiff(String revisionId, String fileName, int index,
												 RepositoryData repositoryData) {
		CommitUriProvider provider = CommitUriProvider.getCommitUriProvider(repositoryData);
		return provider != null ? provider.getUrlForChangeset(revisionId, fileName, index) : null;
	}

}
