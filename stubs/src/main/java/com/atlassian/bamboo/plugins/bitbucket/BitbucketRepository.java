// Stands in for Bamboo's class of the same name.
package com.atlassian.bamboo.plugins.bitbucket;

import com.atlassian.bamboo.plugins.git.GitRepository;
import com.atlassian.bamboo.repository.Repository;

public class BitbucketRepository implements Repository {

	private final GitRepository gitRepository;

	public BitbucketRepository(GitRepository gitRepository) {
		this.gitRepository = gitRepository;
	}

	public GitRepository getGitRepository() {
		return gitRepository;
	}

}
