package com.app.library.remote.data.model.bean

/** A toll station of the fee-rate query. */
data class TollstationDto(var id: String? = null, var name: String? = null)
