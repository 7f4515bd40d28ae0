/*
 * Pairs a revenue value with a multiply flag; both have defaults.
 */
package com.QuaroLia.ForestPro.interactors

class DailyRevenueNotification (
  val value: Double = 0.0,
  val enableMultiply: Boolean = false)
