package com.QuaroLia.ForestPro.repository

import com.google.gson.Gson

private inline fun <reified T> Gson.jsonTo(json: Any): T = fromJson(json.toString(), T::class.java)
