// Stands in for Bamboo's class of the same name.
package com.atlassian.bamboo.plan.branch;

public interface VcsBranch {

	String getName();

}
