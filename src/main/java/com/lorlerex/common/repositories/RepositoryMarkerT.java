/*
 * Declares an interface with no members, so implementers add no methods.
 */
package com.lorlerex.common.repositories;

public interface RepositoryMarkerT {
}
