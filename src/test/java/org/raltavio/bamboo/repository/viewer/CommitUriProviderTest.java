package org.raltavio.bamboo.repository.viewer;

import com.atlassian.bamboo.plan.branch.VcsBranchImpl;
import com.atlassian.bamboo.plugins.bitbucket.BitbucketRepository;
import com.atlassian.bamboo.plugins.git.GitHubRepository;
import com.atlassian.bamboo.plugins.git.GitRepository;
import com.atlassian.bamboo.repository.RepositoryData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.raltavio.bamboo.repository.viewer.bitbucket.BitbucketUriProvider;
import org.raltavio.bamboo.repository.viewer.github.GitHubUriProvider;
import org.mockito.Mock;
import org.mockito.runners.MockitoJUnitRunner;

import static org.hamcrest.MatcherAssert.assertThat;
import static org.hamcrest.Matchers.instanceOf;
import static org.hamcrest.Matchers.is;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

@RunWith(MockitoJUnitRunner.class)
public class CommitUriProviderTest {

	private static final String OWNER = "example-owner";
	private static final String REPOSITORY_NAME = "bamboo-repository-viewers";
	private static final String BB_URL = "https://bitbucket.org/example-owner/bamboo-repository-viewers";
	/**
	 * Adding ".git" to the web URL gives the HTTPS clone form, so a matching result shows the
	 * suffix was removed.
	 */
	private static final String BB_HTTPS = BB_URL + ".git";
	private static final String BB_GIT = "git://bitbucket.org/example-owner/bamboo-repository-viewers.git";
	/**
	 * The SSH form puts a colon between the host and the path rather than a slash, yet it must
	 * still map to BB_URL.
	 */
	private static final String BB_SSH = "git@bitbucket.org:example-owner/bamboo-repository-viewers.git";
	private static final String GH_URL = "https://github.com/example-owner/bamboo-repository-viewers";
	private static final String GH_HTTPS = GH_URL + ".git";
	private static final String GH_GIT = "git://github.com/example-owner/bamboo-repository-viewers.git";
	private static final String GH_SSH = "git@github.com:example-owner/bamboo-repository-viewers.git";

	/**
	 * Shared by every test through the helpers; each test stubs getRepository again before the
	 * factory reads it.
	 */
	@Mock
	private RepositoryData repositoryData;

	@Test
	public void testGetCommitUriProvider_BitbucketRepository() throws Exception {
		// The wrapper exposes its Git repository through getGitRepository, so the URL and branch
		// are stubbed on the inner mock, not on the wrapper.
		BitbucketRepository bitbucketRepository = mock(BitbucketRepository.class);
		GitRepository repository = mock(GitRepository.class);
		when(bitbucketRepository.getGitRepository()).thenReturn(repository);
		when(repository.getRepositoryUrl()).thenReturn(BB_HTTPS);
		when(repository.getVcsBranch()).thenReturn(new VcsBranchImpl("master"));
		when(repositoryData.getRepository()).thenReturn(bitbucketRepository);

		// For example, BB_HTTPS ends in ".git", but the provider must report BB_URL without that
		// suffix.
		assertCommitUriProvider(BitbucketUriProvider.class, BB_URL);
	}

	@Test
	public void testGetCommitUriProvider_GithubRepository() throws Exception {
		// Same setup as the Bitbucket wrapper case, with a GitHub wrapper and GitHub clone URL.
		GitHubRepository gitHubRepository = mock(GitHubRepository.class);
		GitRepository repository = mock(GitRepository.class);
		when(gitHubRepository.getGitRepository()).thenReturn(repository);
		when(repository.getRepositoryUrl()).thenReturn(GH_HTTPS);
		when(repository.getVcsBranch()).thenReturn(new VcsBranchImpl("master"));
		when(repositoryData.getRepository()).thenReturn(gitHubRepository);

		assertCommitUriProvider(GitHubUriProvider.class, GH_URL);
	}

	/**
	 * From here on no host-specific wrapper is used, so only the URL string tells the factory
	 * which provider to build.
	 */
	@Test
	public void testGetCommitUriProvider_GitRepository_HTTPS_bitbucket() throws Exception {
		testGetCommitUriProvider_GitRepository(BB_HTTPS, BitbucketUriProvider.class, BB_URL);
	}

	@Test
	public void testGetCommitUriProvider_GitRepository_GIT_bitbucket() throws Exception {
		testGetCommitUriProvider_GitRepository(BB_GIT, BitbucketUriProvider.class, BB_URL);
	}

	@Test
	public void testGetCommitUriProvider_GitRepository_SSH_bitbucket() throws Exception {
		testGetCommitUriProvider_GitRepository(BB_SSH, BitbucketUriProvider.class, BB_URL);
	}

	@Test
	public void testGetCommitUriProvider_GitRepository_HTTPS_github() throws Exception {
		testGetCommitUriProvider_GitRepository(GH_HTTPS, GitHubUriProvider.class, GH_URL);
	}

	@Test
	public void testGetCommitUriProvider_GitRepository_GIT_github() throws Exception {
		testGetCommitUriProvider_GitRepository(GH_GIT, GitHubUriProvider.class, GH_URL);
	}

	@Test
	public void testGetCommitUriProvider_GitRepository_SSH_github() throws Exception {
		testGetCommitUriProvider_GitRepository(GH_SSH, GitHubUriProvider.class, GH_URL);
	}

	/**
	 * Stubs a bare GitRepository with the given clone URL and a "master" branch, then checks the
	 * provider type and its web URL.
	 */
	private void testGetCommitUriProvider_GitRepository(String repositoryUrl,
														Class<? extends CommitUriProvider> expectedType,
														String expectedUrl) {
		GitRepository repository = mock(GitRepository.class);
		when(repository.getRepositoryUrl()).thenReturn(repositoryUrl);
		when(repository.getVcsBranch()).thenReturn(new VcsBranchImpl("master"));
		// The bare GitRepository is returned directly as the repository, with no getGitRepository
		// indirection.
		when(repositoryData.getRepository()).thenReturn(repository);

		assertCommitUriProvider(expectedType, expectedUrl);
	}

	/**
	 * Both checks run on one provider: the factory's choice of subclass, and the normalized
	 * repository URL it keeps.
	 */
	private void assertCommitUriProvider(Class<? extends CommitUriProvider> expectedType, String expectedUrl) {
		CommitUriProvider provider = CommitUriProvider.getCommitUriProvider(repositoryData);
		assertThat(provider, instanceOf(expectedType));
		assertThat(provider.getRepositoryUrl(), is(expectedUrl));
	}

}
