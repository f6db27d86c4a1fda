package com.app.features.query.service.factory

import androidx.fragment.app.Fragment
import app.blacklist.query.ViewModelFactory
import app.features.query.service.listeners.factory.InjectorUtils

/** Factory of the query-service screens' view models (black list, OBU info, plate auth, card account). */
fun provideViewModelFactory(fragment: Fragment): ViewModelFactory = InjectorUtils.provideOutletsQueryViewModelFactory(fragment)
