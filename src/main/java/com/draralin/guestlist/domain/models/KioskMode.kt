/*
 * Immutable kiosk mode configuration: identity, status, password, images, welcome message HTML and
 * a Settings tree. Settings splits into nested holder classes for features, enablement,
 * visibility, post-check-in states, the final message, ticket-type filters, search and colors. The
 * Status, State and SearchOption enums each pair every entry with a lowercase string.
 */
package com.draralin.guestlist.domain.models

class KioskMode(
    val externalId: String,
    val name: String,
    val status: Status,
    val password: String,
    val images: Images,
    val settings: Settings,
    val welcomeMessageHtml: String
) {
    /**
     * None of these constructors have defaults, so adding a setting changes its group class and
     * every place that builds one.
     */
    class Settings(
        val featuresSettings: Features,
        val enabledSettings: Enabled,
        val visibilitySettings: Visibility,
        val postCheckInSettings: PostCheckIn,
        val finalMessageSettings: FinalMessage,
        val filterSettings: Filters,
        val searchSettings: Search,
        val colorsSettings: Colors,
    ) {
        class Features(
            val isScanEnabled: Boolean,
            val isSearchEnabled: Boolean,
        )

        class Enabled(
            val isDefault: Boolean,
            val isCustomized: Boolean,
        )

        class Visibility(
            val isStartButtonVisible: Boolean,
            val isDetailsVisibleAtCheckIn: Boolean,
        )

        class PostCheckIn(
            val badgeReprint: State,
            val registrationDetails: State,
        ) {
            /**
             * Each key is the lowercase form of the entry name.
             */
            enum class State(val key: String) {
                HIDDEN("hidden"),
                LOCKED("locked"),
                VISIBLE("visible")
            }
        }

        class FinalMessage(
            val finalMessageTitle: String,
            val finalMessageContent: String,
            val finalMessageDisplayTime: Long,
        )

        /**
         * Both lists hold TicketType values, and nothing here rejects an empty list.
         */
        class Filters(
            val registrationTypeFilters: List<TicketType>,
            val detailsVisibilityFilters: List<TicketType>,
        )

        class Search(
            val searchKeyOption: SearchOption,
            val searchResultMessage: String,
            val isSearchAutoCompleteEnabled: Boolean,
        ) {
            /**
             * The NAME_EMAIL key joins the two other keys with an underscore.
             */
            enum class SearchOption(val key: String) {
                NAME("name"),
                EMAIL("email"),
                NAME_EMAIL("name_email")
            }
        }

        class Colors(
            val backgroundColor: String,
            val startButtonColor: String
        )
    }

    /**
     * Either image URL may be null, so readers must handle a missing portrait or landscape image.
     */
    class Images(
        val customPortraitImageUrl: String?,
        val customLandscapeImageUrl: String?,
    )

    /**
     * Kiosk status uses string keys, unlike Event.Status, which uses integer codes.
     */
    enum class Status(val status: String) {
        ACTIVE("active"),
        PASSIVE("passive")
    }
}
