// Stands in for Bamboo's class of the same name.
package com.atlassian.bamboo.plugins.git;

import com.atlassian.bamboo.repository.Repository;

public class GitHubRepository implements Repository {

	private final GitRepository gitRepository;

	public GitHubRepository(GitRepository gitRepository) {
		this.gitRepository = gitRepository;
	}

	public GitRepository getGitRepository() {
		return gitRepository;
	}

}
