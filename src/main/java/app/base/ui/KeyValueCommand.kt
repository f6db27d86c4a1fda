/*
 * Holds a mutable key/value string pair used as a toolbar command, with equality and hashing based
 * on both fields.
 */
package app.base.ui

class KeyValueCommand(
    var key: String = "",
    var value: String = ""
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyValueCommand) return false
        if (key != other.key || value != other.value) return false
        return true
    }

    /**
     * Both fields are var, so changing one after the object is put in a hash set or map changes
     * its hash.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "BaseOperation(key=$key, value=$value)"
    }
}
