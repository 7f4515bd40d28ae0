/*
 * Bundles seven service interfaces into a single platform-facing type.
 */
package com.QuaroLia.ForestPro

interface PlatformProvider : AnalyticsProvider, RemoteConfigProvider, MailProvider, BillingProvider, AdsProvider, BackButtonProvider, InternetProvider
