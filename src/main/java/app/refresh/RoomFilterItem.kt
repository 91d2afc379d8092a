/*
 * The name and selection flag of one room in the filter row.
 */
package app.refresh

class RoomFilterItem(val name: String, val selected: Boolean)
