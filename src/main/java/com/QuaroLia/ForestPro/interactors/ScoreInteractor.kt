/*
 * Holds a Repository reference and declares no members beyond it.
 */
package com.QuaroLia.ForestPro.interactors

import com.QuaroLia.ForestPro.repository.Repository

class ScoreInteractor(val repository: Repository) {

}
