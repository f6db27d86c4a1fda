/*
 * Stores and restores menu lists as Gson JSON strings under caller-chosen keys in the
 * MmkvPreference store, and builds the IndexViewModelFactory for a fragment.
 */
package app.card.menu

import androidx.fragment.app.Fragment
import app.attrs.ApiRepository
import app.card.viewmodel.IndexViewModelFactory
import app.preference.MmkvPreference
import com.app.features.classify.entity.MenuEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object MenuUtils {
	/**
	 * A getter, so every access calls getExitClearStore again rather than reusing one store.
	 */
	private val preference: MmkvPreference
		get() = MmkvPreference.getExitClearStore()

	//菜单持久化
	@JvmStatic
	fun saveMenus(menus: List<MenuEntity>?, key: String) {
		try {
			val json = Gson().toJson(menus)
			preference.store.putString(key, json)
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	//读取菜单
	@JvmStatic
	fun loadMenus(key: String): List<MenuEntity>? {
		try {
			val json = preference.store.getString(key, "")
			val type = object : TypeToken<List<MenuEntity>?>() {}.type
			// Any exception while reading or parsing is printed and turns into a null result, and
			// Gson's own result may also be null, so callers must handle null.
			return Gson().fromJson<List<MenuEntity>>(json, type)
		} catch (e: Exception) {
			e.printStackTrace()
		}
		return null
	}

	@JvmStatic
	fun createViewModelFactory(fragment: Fragment): IndexViewModelFactory =
		IndexViewModelFactory(fragment.requireContext(), ApiRepository.getInstance())
}
