/*
 * Splits addresses into ordered groups: defaults first, but only in reversed mode. Then come names
 * exactly "Home", "Work" and "School", and then everything else. Each group keeps input order, and
 * the shared filter(sorting) step drops defaults from the later groups in reversed mode so none
 * appears twice.
 */
package app.address.model

import address2.Address as Address2
import javax.inject.Inject

class AddressSorter @Inject constructor() {

    /**
     * Name matching is case-sensitive, unlike AddressType.fromLabel. For example, a default named
     * "Work" lands in favorites when reversed is true, and stays under work when it is false.
     * Other takes any id in no named group, or any null name.
     */
    fun sortAddresses(
        addresses: List<Address2>,
        sorting: SortingOption = SortingOption.Sorted(false),
    ): List<Address2> {
        // Favorites: set as default
        val favorites: List<Address2> =
        if (sorting.reversed) {
            addresses.filter(Address2::isDefault)
        } else {
            emptyList()
        }

        // Home
        val home = addresses
            .filterNot { it.name.isNullOrEmpty() }
            .filter { it.name!!.contentEquals("Home") }
            .filter(sorting)

        // Work
        val work = addresses
            .filterNot { it.name.isNullOrEmpty() }
            .filter { it.name!!.contentEquals("Work") }
            .filter(sorting)

        // School
        val school = addresses
            .filterNot { it.name.isNullOrEmpty() }
            .filter { it.name!!.contentEquals("School") }
            .filter(sorting)

        // Other
        val other = addresses
            .filter { address ->
                address.id !in home.map { it.id } &&
                    address.id !in work.map { it.id } &&
                    address.id !in school.map { it.id } ||
                    address.name == null
            }
            .filter(sorting)

        return buildList {
            addAll(favorites)
            addAll(home)
            addAll(work)
            addAll(school)
            addAll(other)
        }
    }

    /**
     * Overload picked over stdlib filter because the argument is a SortingOption. It returns the
     * receiver itself unless reversed, and the when has one branch because Sorted is the sole
     * subclass.
     */
    fun List<Address2>.filter(sorting: SortingOption): List<Address2> {
        val filtered = if (sorting.reversed) {
            filterNot(Address2::isDefault)
        } else {
            this
        }
        return when (sorting) {
            is SortingOption.Sorted -> filtered
        }
    }
}
