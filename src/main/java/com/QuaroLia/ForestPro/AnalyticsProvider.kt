/*
 * Sends named analytics events with optional key-value parameters; the companion object holds the
 * event name strings that callers pass as name.
 */
package com.QuaroLia.ForestPro

interface AnalyticsProvider {

    /**
     * Because values defaults to null, callers can send an event with no parameters.
     */
    fun sendEvent(name: String, values: Map<String, Any>? = null)

    companion object {

        val BUY_GEMS = "buy_gems"
        val AD_BUY_GEMS = "ad_reward_gems"
        val AD_BUY_CARD = "ad_reward_card"
        val AD_MULTIPLY_REVENUE = "ad_reward_revenue"
        val AD_GUARDIAN = "ad_reward_guardian"

        val GEMS_GUARDIAN = "gems_guardian"
        val RATE_US_EVENT = "rate_us"
        val PUZZLE_MAX_LEVEL = "puzzle_max_level"
        val OPENED_MINE = "opened_mine"
        val LEVEL_UP_EVENT = "level_up"
        val SPIN_WHEEL = "spin_wheel"
        val GUARDIAN_PROLONG = "guardian_prolong"
        val GUARDIAN_APPOINT = "guardian_appoint"
        val INSTRUCTOR_CALL = "instructor_call"
        val DAILY_BONUS = "daily_bonus"

    }
}
