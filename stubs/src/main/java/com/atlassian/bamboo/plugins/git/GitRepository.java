// Stands in for Bamboo's class of the same name.
package com.atlassian.bamboo.plugins.git;

import com.atlassian.bamboo.plan.branch.VcsBranch;
import com.atlassian.bamboo.repository.Repository;

public class GitRepository implements Repository {

	private final String repositoryUrl;
	private final VcsBranch vcsBranch;

	public GitRepository(String repositoryUrl, VcsBranch vcsBranch) {
		this.repositoryUrl = repositoryUrl;
		this.vcsBranch = vcsBranch;
	}

	public String getRepositoryUrl() {
		return repositoryUrl;
	}

	public VcsBranch getVcsBranch() {
		return vcsBranch;
	}

}
