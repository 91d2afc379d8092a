/*
 * Realm-stored copy of a kiosk mode configuration, kept as flat nullable columns plus two lists of
 * ticket types. The secondary constructor fills every column, and toKioskMode turns a stored row
 * into the domain KioskMode. On the way it swaps nulls for fixed defaults and maps stored string
 * keys onto enum constants. Each nested TicketTypeEntity is converted with its own toTicketType.
 */
package app.models

import com.draralin.guestlist.domain.models.KioskMode

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class KioskModeEntity() : RealmObject() {

    /**
     * Default empty string lets the no-argument constructor build an object; as the primary key,
     * no two stored kiosk modes share a value.
     */
    @PrimaryKey var externalId: String = ""
    var name: String? = null
    /**
     * Compared with KioskMode.Status.status; see toKioskMode for the fallback.
     */
    var status: String? = null
    var preCheckInState: String? = null
    var postCheckInState: String? = null
    /**
     * Read back as welcomeMessageHtml, with null giving an empty string.
     */
    var label: String? = null
    /**
     * Read back as the domain password, not as a description.
     */
    var description: String? = null
    /**
     * Becomes Colors.backgroundColor, while secondaryColor becomes startButtonColor; both are kept
     * as raw strings and are not parsed.
     */
    var primaryColor: String? = null
    var searchType: String? = null
    /**
     * enabledPrimary maps to isDefault and enabledSecondary to isCustomized, each false when null.
     */
    var enabledPrimary: Boolean? = null
    var enabledSecondary: Boolean? = null
    /**
     * The only flag whose null default is true: it becomes isScanEnabled, so a missing value
     * leaves scanning on.
     */
    var featureTickets: Boolean? = null
    /**
     * Despite its name this feeds Features.isSearchEnabled, whereas searchEnabled feeds
     * isSearchAutoCompleteEnabled.
     */
    var featureFilters: Boolean? = null
    var searchEnabled: Boolean? = null
    /**
     * visibleDetails maps to isStartButtonVisible and visibleFilters to isDetailsVisibleAtCheckIn.
     */
    var visibleDetails: Boolean? = null
    var visibleFilters: Boolean? = null
    var secondaryColor: String? = null
    var searchPlaceholder: String? = null
    var finalMessageTitle: String? = null
    var finalMessageBody: String? = null
    /**
     * Passed through as finalMessageDisplayTime; null becomes 0L.
     */
    var finalMessageDelay: Long? = null
    /**
     * Filled from the constructor parameter ticketsTypesFilters and exposed as
     * registrationTypeFilters in the domain model.
     */
    var ticketTypes: RealmList<TicketTypeEntity> = RealmList()
    var detailsVisibilityFilters: RealmList<TicketTypeEntity> = RealmList()
    /**
     * The logo becomes the portrait image and the background the landscape image; unlike the other
     * strings, both stay nullable.
     */
    var logoUrl: String? = null
    var backgroundUrl: String? = null

    // The no-argument primary constructor is required by Realm
    constructor(
        externalId: String,
        name: String?,
        status: String?,
        preCheckInState: String?,
        postCheckInState: String?,
        label: String?,
        description: String?,
        primaryColor: String?,
        searchType: String?,
        enabledPrimary: Boolean?,
        enabledSecondary: Boolean?,
        featureTickets: Boolean?,
        featureFilters: Boolean?,
        searchEnabled: Boolean?,
        visibleDetails: Boolean?,
        visibleFilters: Boolean?,
        secondaryColor: String?,
        searchPlaceholder: String?,
        finalMessageTitle: String?,
        finalMessageBody: String?,
        finalMessageDelay: Long?,
        ticketsTypesFilters: RealmList<TicketTypeEntity>,
        detailsVisibilityFilters: RealmList<TicketTypeEntity>,
        logoUrl: String?,
        backgroundUrl: String?
    ) : this() {
        this.externalId = externalId
        this.name = name
        this.status = status
        this.preCheckInState = preCheckInState
        this.postCheckInState = postCheckInState
        this.label = label
        this.description = description
        this.primaryColor = primaryColor
        this.searchType = searchType
        this.enabledPrimary = enabledPrimary
        this.enabledSecondary = enabledSecondary
        this.featureTickets = featureTickets
        this.featureFilters = featureFilters
        this.searchEnabled = searchEnabled
        this.visibleDetails = visibleDetails
        this.visibleFilters = visibleFilters
        this.secondaryColor = secondaryColor
        this.searchPlaceholder = searchPlaceholder
        this.finalMessageTitle = finalMessageTitle
        this.finalMessageBody = finalMessageBody
        this.finalMessageDelay = finalMessageDelay
        // The parameter name differs from the field; this is the only assignment where they do not
        // match.
        this.ticketTypes = ticketsTypesFilters
        this.detailsVisibilityFilters = detailsVisibilityFilters
        this.logoUrl = logoUrl
        this.backgroundUrl = backgroundUrl
    }

    /**
     * Builds a new KioskMode on every call and never writes back to the entity. Both ticket lists
     * are copied with map into plain Kotlin lists, so the result does not share the RealmList
     * instances. The status fallback is a named constant, PASSIVE, not the first enum value.
     */
    fun toKioskMode(): KioskMode {
        // An unknown or null status becomes PASSIVE. An unknown state or search type falls back to
        // the first enum constant, so reordering State or SearchOption changes that default.
        // preCheckInState feeds badgeReprint and postCheckInState feeds registrationDetails. For
        // example, preCheckInState "x" with no matching key yields State.values().first().
        return KioskMode(
            externalId = externalId,
            name = name ?: "",
            status =
            KioskMode.Status.values()
                .firstOrNull { it.status == status } ?: KioskMode.Status.PASSIVE,
            password = description ?: "",
            images = KioskMode.Images(
                customPortraitImageUrl = logoUrl,
                customLandscapeImageUrl = backgroundUrl
            ),
            settings = KioskMode.Settings(
                featuresSettings = KioskMode.Settings.Features(
                    isScanEnabled = featureTickets ?: true,
                    isSearchEnabled = featureFilters ?: false
                ),
                enabledSettings = KioskMode.Settings.Enabled(
                    isDefault = enabledPrimary ?: false,
                    isCustomized = enabledSecondary ?: false
                ),
                visibilitySettings = KioskMode.Settings.Visibility(
                    isStartButtonVisible = visibleDetails ?: false,
                    isDetailsVisibleAtCheckIn = visibleFilters ?: false
                ),
                postCheckInSettings = KioskMode.Settings.PostCheckIn(
                    badgeReprint = (preCheckInState ?: "").let { state ->
                        KioskMode.Settings.PostCheckIn.State.values()
                            .firstOrNull { it.key == state }
                            ?: KioskMode.Settings.PostCheckIn.State.values().first()
                    },
                    registrationDetails = (postCheckInState ?: "").let { state ->
                        KioskMode.Settings.PostCheckIn.State.values()
                            .firstOrNull { it.key == state }
                            ?: KioskMode.Settings.PostCheckIn.State.values().first()
                    }
                ),
                finalMessageSettings = KioskMode.Settings.FinalMessage(
                    finalMessageTitle = finalMessageTitle ?: "",
                    finalMessageContent = finalMessageBody ?: "",
                    finalMessageDisplayTime = finalMessageDelay ?: 0L
                ),
                filterSettings = KioskMode.Settings.Filters(
                    registrationTypeFilters = ticketTypes.map { it.toTicketType() },
                    detailsVisibilityFilters = detailsVisibilityFilters.map { it.toTicketType() }
                ),
                searchSettings = KioskMode.Settings.Search(
                    searchKeyOption = (searchType ?: "").let { type ->
                        KioskMode.Settings.Search.SearchOption.values()
                            .firstOrNull { it.key == type }
                            ?: KioskMode.Settings.Search.SearchOption.values().first()
                    },
                    searchResultMessage = searchPlaceholder ?: "",
                    isSearchAutoCompleteEnabled = searchEnabled ?: false
                ),
                colorsSettings = KioskMode.Settings.Colors(
                    backgroundColor = primaryColor ?: "",
                    startButtonColor = secondaryColor ?: ""
                )
            ),
            welcomeMessageHtml = label ?: ""
        )
    }
}
