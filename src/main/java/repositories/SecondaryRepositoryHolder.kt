/*
 * Holds one MyAccountRepositoryImpl, which Java code reads directly as a field.
 */
package repositories

import com.lorlerex.api.repositoriesimpl.MyAccountRepositoryImpl

class SecondaryRepositoryHolder(@JvmField val repository: MyAccountRepositoryImpl)
