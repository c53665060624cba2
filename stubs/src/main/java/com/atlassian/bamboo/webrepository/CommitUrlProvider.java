// Stands in for Bamboo's class of the same name: through it Bamboo asks a repository viewer for links.
package com.atlassian.bamboo.webrepository;

import com.atlassian.bamboo.repository.RepositoryData;

public interface CommitUrlProvider {

	String getWebRepositoryUrlForRevision(String revisionId, RepositoryData repositoryData);

	String getWebRepositoryUrlForFile(String revisionId, String fileName, RepositoryData repositoryData);

	String getWebRepositoryUrlForFileDiff(String revisionId, String fileName, int index, RepositoryData repositoryData);

}
