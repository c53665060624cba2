package org.raltavio.bamboo.repository.viewer;

import com.atlassian.bamboo.plugins.bitbucket.BitbucketRepository;
import com.atlassian.bamboo.plugins.git.GitHubRepository;
import com.atlassian.bamboo.plugins.git.GitRepository;
import com.atlassian.bamboo.repository.Repository;
import com.atlassian.bamboo.repository.RepositoryData;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.raltavio.bamboo.repository.viewer.bitbucket.BitbucketUriProvider;
import org.raltavio.bamboo.repository.viewer.github.GitHubUriProvider;

/**
 * Turns commits and files of a repository into links to its pages on a web viewer.
 */
public abstract class CommitUriProvider {

	/**
	 * https://HOST/OWNER/NAME.git, git://HOST/OWNER/NAME.git or git@HOST:OWNER/NAME.git
	 */
	private static final Pattern CLONE_URL = Pattern.compile(
			"(?:(?:https|git)://([^/]+)/|git@([^:/]+):)([^/]+)/([^/]+)\\.git");

	private final String repositoryUrl;
	private final String branch;

	protected CommitUriProvider(String host, String owner, String repositoryName, String branch) {
		this.repositoryUrl = "https://" + host + "/" + owner + "/" + repositoryName;
		this.branch = branch;
	}

	/**
	 * @return the provider for the web viewer of the plan's repository, or null where there is none
	 */
	public static CommitUriProvider getCommitUriProvider(RepositoryData repositoryData) {
		GitRepository repository = getGitRepository(repositoryData.getRepository());
		if (repository == null) {
			return null;
		}
		// The whole URL must match, so one without the .git ending, with a trailing slash or with
		// a deeper path gives null.
		Matcher matcher = CLONE_URL.matcher(repository.getRepositoryUrl());
		if (!matcher.matches()) {
			return null;
		}
		String host = matcher.group(1) != null ? matcher.group(1) : matcher.group(2);
		String branch = repository.getVcsBranch().getName();
		// Hosts compare exactly, so GitHub.com or github.com:443 finds no provider.
		if (BitbucketUriProvider.HOST.equals(host)) {
			return new BitbucketUriProvider(matcher.group(3), matcher.group(4), branch);
		}
		if (GitHubUriProvider.HOST.equals(host)) {
			return new GitHubUriProvider(matcher.group(3), matcher.group(4), branch);
		}
		return null;
	}

	/**
	 * Bitbucket and GitHub repositories are unwrapped to the Git repository inside; other non-Git
	 * kinds give null.
	 */
	private static GitRepository getGitRepository(Repository repository) {
		if (repository instanceof BitbucketRepository) {
			return ((BitbucketRepository) repository).getGitRepository();
		}
		if (repository instanceof GitHubRepository) {
			return ((GitHubRepository) repository).getGitRepository();
		}
		return repository instanceof GitRepository ? (GitRepository) repository : null;
	}

	public String getRepositoryUrl() {
		return repositoryUrl;
	}

	/**
	 * @return the file at the revision, at the branch where no revision is given, or the commit where no file is
	 */
	public String getUrlForFile(String revision, String file) {
		if (file == null) {
			return getUrlForChangeset(revision);
		}
		// With no revision the branch names the tree: GitHub, branch master and file pom.xml give
		// .../blob/master/pom.xml.
		return repositoryUrl + getFilePath() + (revision != null ? revision : branch) + "/" + file;
	}

	public String getUrlForChangeset(String id) {
		return repositoryUrl + getChangesetPath() + id;
	}

	/**
	 * @param index the file's place in the commit's list of files
	 * @return the file's change inside the commit, or the commit where no file is given
	 */
	public String getUrlForChangeset(String id, String file, int index) {
		return getUrlForChangeset(id) + (file != null ? getChangeAnchor(file, index) : "");
	}

	/**
	 * Goes between the repository URL and the revision, so it must start and end with a slash.
	 */
	protected abstract String getFilePath();

	protected abstract String getChangesetPath();

	protected abstract String getChangeAnchor(String file, int index);

}
