/*
 * Gives Gson the full List<CardBindBean> type when it parses saved card selections.
 */
package app.features.query.service.listeners

import com.app.library.remote.data.model.bean.CardBindBean
import com.google.gson.reflect.TypeToken

class CardBindListTypeToken : TypeToken<List<CardBindBean>>()
