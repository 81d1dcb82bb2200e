package com.zoho.apptics.common

import com.zoho.apptics.core.di.AppticsCoreGraph
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext

/**
 * [AppticsUser] class providing methods to track and remove a user from the app's tracking.
 */
object AppticsUser {

    /**
     * Retrieves the user ID of the current user.
     * The lookup blocks the calling thread until the user manager answers.
     *
     * @return The current user's ID, or null if there is no current user.
     */
    fun getCurrentUser(): String? = runBlocking {
        AppticsCoreGraph.appticsUserManager.getCurrentUser()?.userId
    }

    /**
     * Returns whether the current user's organization is tracked; `true` when there is no current user.
     */
    fun getCurrentUserOrgTrackingStatus(): Boolean = runBlocking(EmptyCoroutineContext) {
        // With no current user this returns true, so callers treat that case as tracked.
        AppticsCoreGraph.appticsUserManager.getCurrentUser()?.isCustomerTracked ?: true
    }

    /**
     * Returns (userId, orgId), or null when there is no current user. It blocks the calling thread
     * like getCurrentUser.
     */
    fun getCurrentUserWithOrgId(): Pair<String, String>? = runBlocking(EmptyCoroutineContext) {
        AppticsCoreGraph.appticsUserManager.getCurrentUser()?.let {
            Pair(it.userId, it.orgId)
        }
    }

    /**
     * Checks if a user with the provided [userId] and [orgId] is stored.
     *
     * @param userId The user ID to look up.
     * @param orgId The organization ID to look up.
     * @return `true` if such a user is stored, `false` otherwise.
     */
    fun isUserPresent(userId: String, orgId: String?): Boolean = runBlocking(EmptyCoroutineContext) {
        return@runBlocking AppticsCoreGraph.appticsUserManager.getUserWithId(userId, orgId) != null
    }

    /**
     * Removes the user with the given [userId] and [orgId] from the app's tracking.
     *
     * **Important:** This method is asynchronous. The removal is launched in a new coroutine on
     * `Dispatchers.IO` and the method returns immediately, without a callback to indicate completion.
     *
     * @param userId The user ID of the user to remove.
     * @param orgId The organization ID of the user to remove.
     */
    fun removeUser(userId: String, orgId: String?) {
        // Every call creates its own scope that nothing keeps or cancels. Work started by separate
        // calls here and in setUser has no guaranteed order, so a remove issued right after a set
        // may run first.
        CoroutineScope(Dispatchers.IO).launch {
            AppticsCoreGraph.appticsUserManager.removeUser(userId, orgId)
        }
    }

    fun removeCurrentUser() {
        CoroutineScope(Dispatchers.IO).launch {
            // This makes two hops: the lookup runs in one coroutine and then removeUser launches a
            // second one. The call returns before either finishes, so the user may still be
            // present right afterwards.
            AppticsCoreGraph.appticsUserManager.getCurrentUser()?.let {
                removeUser(it.userId, it.orgId)
            }
        }
    }

    /**
     * With no properties given, the map is empty.
     */
    data class AppticsUserProperty(
        val properties: Map<String, Any> = mapOf()
    )

    class AppticsUserPropertyBuilder {
        private val properties = mutableMapOf<String, Any>()

        fun setFirstName(firstName: String): AppticsUserPropertyBuilder {
            properties["first_name"] = firstName
            return this
        }

        fun setLastName(lastName: String): AppticsUserPropertyBuilder {
            properties["last_name"] = lastName
            return this
        }

        fun setEmailAddress(emailAddress: String): AppticsUserPropertyBuilder {
            properties["email_address"] = emailAddress
            return this
        }

        fun setContactNumber(contactNumber: String): AppticsUserPropertyBuilder {
            properties["contact_number"] = contactNumber
            return this
        }

        fun setDateOfBirth(dateOfBirth: Long): AppticsUserPropertyBuilder {
            properties["date_of_birth"] = dateOfBirth
            return this
        }

        fun setGender(gender: String): AppticsUserPropertyBuilder {
            properties["gender"] = gender
            return this
        }

        fun setPlanType(planType: String): AppticsUserPropertyBuilder {
            properties["plan_type"] = planType
            return this
        }

        fun setGeoLocation(geoLocation: String): AppticsUserPropertyBuilder {
            properties["geo_location"] = geoLocation
            return this
        }

        fun setCompanyName(companyName: String): AppticsUserPropertyBuilder {
            properties["company_name"] = companyName
            return this
        }

        fun setEngagementScore(engagementScore: Long): AppticsUserPropertyBuilder {
            properties["engagement_score"] = engagementScore
            return this
        }

        fun setLanguage(language: String): AppticsUserPropertyBuilder {
            properties["language"] = language
            return this
        }

        fun setCountry(country: String): AppticsUserPropertyBuilder {
            properties["country"] = country
            return this
        }

        fun setCity(city: String): AppticsUserPropertyBuilder {
            properties["city"] = city
            return this
        }

        fun setRegion(region: String): AppticsUserPropertyBuilder {
            properties["region"] = region
            return this
        }

        fun setTimezone(timezone: String): AppticsUserPropertyBuilder {
            properties["timezone"] = timezone
            return this
        }

        fun addStringProperty(key: String, value: String): AppticsUserPropertyBuilder {
            // Keys share one map with the named setters. Passing a key such as "first_name"
            // replaces the value set by setFirstName, and the last call wins.
            properties[key] = value
            return this
        }

        fun addBooleanProperty(key: String, value: Boolean): AppticsUserPropertyBuilder {
            properties[key] = value
            return this
        }

        fun addNumberProperty(key: String, value: Number): AppticsUserPropertyBuilder {
            properties[key] = value
            return this
        }

        fun build(): AppticsUserProperty {
            // The builder's own map is handed over without a copy. Setters called on the same
            // builder after build also change properties already built.
            return AppticsUserProperty(properties)
        }
    }

    fun setUser(userId: String, userProperty: AppticsUserProperty? = null) {

        CoroutineScope(Dispatchers.IO).launch {
            // The user is registered with no organization. setUserWithOrgId is the path that sets
            // one, and it carries no properties.
            AppticsCoreGraph.appticsUserManager.addUser(userId, null, userProperty)
        }
    }

    fun setUserWithOrgId(userId: String, orgId: String) {

        CoroutineScope(Dispatchers.IO).launch {
            AppticsCoreGraph.appticsUserManager.addUser(userId, orgId)
        }
    }


}
