// Stands in for Bamboo's class of the same name.
package com.atlassian.bamboo.plan.branch;

public class VcsBranchImpl implements VcsBranch {

	private final String name;

	public VcsBranchImpl(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

}
