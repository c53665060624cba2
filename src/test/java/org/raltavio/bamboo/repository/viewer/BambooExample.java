/*
 * Builds a one-repository RepositoryData from the command line and prints the commit, file and
 * diff links that the viewer named in atlassian-plugin.xml gives for it. loadViewer is shared with
 * the test, so both reach the plugin through its descriptor and not by constructing
 * CommitUriRepositoryViewer themselves.
 */
package org.raltavio.bamboo.repository.viewer;

import com.atlassian.bamboo.plan.branch.VcsBranchImpl;
import com.atlassian.bamboo.plugins.git.GitRepository;
import com.atlassian.bamboo.repository.RepositoryData;
import com.atlassian.bamboo.webrepository.CommitUrlProvider;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

/**
 * Plays Bamboo's part: loads the plugin's webRepositoryViewer from atlassian-plugin.xml and asks it for links.
 * Arguments: CLONE_URL BRANCH REVISION [FILE...]
 */
public class BambooExample {

	public static void main(String[] args) throws Exception {
		CommitUrlProvider viewer = loadViewer();
		GitRepository repository = new GitRepository(args[0], new VcsBranchImpl(args[1]));
		// RepositoryData declares a single method here, so a lambda returning the repository
		// serves as one.
		RepositoryData repositoryData = () -> repository;
		String revision = args[2];
		System.out.println("commit: " + viewer.getWebRepositoryUrlForRevision(revision, repositoryData));
		for (int index = 3; index < args.length; index++) {
			String fileName = args[index];
			System.out.println(fileName + ": " + viewer.getWebRepositoryUrlForFile(revision, fileName, repositoryData));
			// index - 3 numbers the files from 0 in argument order. GitHub links carry it, while
			// Bitbucket links use the file name instead.
			System.out.println(fileName + " diff: " +
							   viewer.getWebRepositoryUrlForFileDiff(revision, fileName, index - 3, repositoryData));
		}
	}

	/**
	 * @return a new instance of the class that the webRepositoryViewer module of atlassian-plugin.xml names
	 */
	static CommitUrlProvider loadViewer() throws Exception {
		try (InputStream descriptor = BambooExample.class.getResourceAsStream("/atlassian-plugin.xml")) {
			// Only the first webRepositoryViewer element is read. With none, item(0) gives null
			// and getAttribute throws NullPointerException.
			Element module = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(descriptor)
					.getElementsByTagName("webRepositoryViewer").item(0);
			// The named class needs a no-argument constructor. One that does not implement
			// CommitUrlProvider fails at the cast with ClassCastException.
			return (CommitUrlProvider) Class.forName(module.getAttribute("class")).getDeclaredConstructor().newInstance();
		}
	}

}
