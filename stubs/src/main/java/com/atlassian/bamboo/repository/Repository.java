// Stands in for Bamboo's class of the same name.
package com.atlassian.bamboo.repository;

public interface Repository {
}
