/*
 * Three states a permission can be in, including a pending one.
 */
package permission

enum class PermissionState {

    GRANTED, NOT_GRANTED, PENDING

}
