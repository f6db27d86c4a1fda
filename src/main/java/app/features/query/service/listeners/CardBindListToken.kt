/*
 * Captures List<CardBindBean> as a runtime type for Gson deserialization.
 */
package app.features.query.service.listeners

import com.app.library.remote.data.model.bean.CardBindBean
import com.google.gson.reflect.TypeToken

class CardBindListToken : TypeToken<List<CardBindBean>>()
