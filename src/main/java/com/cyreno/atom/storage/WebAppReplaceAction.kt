/*
 * Replaces stored web apps in two steps, in this order. First it deletes every row whose bundle
 * identifier is in the removal set. Then it inserts the update list through the manifest DAO's
 * insert adapter. Both steps run on the DAO's database through performSuspending.
 */
package com.cyreno.atom.storage

import androidx.room.util.performSuspending
import entity.PartRequest

class WebAppReplaceAction(
    private val storage: WebAppStorage,
    private val removals: Set<String>,
    private val updates: List<PartRequest>,
) {

    suspend operator fun invoke() {
        val _tmp = storage.getManifestDao()
        val builder = StringBuilder("delete from WEBAPP where bundleIdentifier IN (")
        val _inputSize = removals.size
        // One placeholder per removal, separated by commas; three ids give IN (?,?,?).
        repeat(_inputSize) { _index ->
            builder.append("?")
            if (_index < _inputSize - 1) {
                builder.append(",")
            }
        }
        val _stmt = builder.append(")").toString()
        performSuspending(_tmp.__db, false, true) { _connection ->
            val _statement = _connection.prepare(_stmt)
            try {
                // SQLite parameters start at 1, and values are bound in the set's iteration order.
                var _bindIndex = 1
                for (_item in removals) {
                    _statement.bindText(_bindIndex, _item)
                    _bindIndex++
                }
                _statement.step()
            } finally {
                _statement.close()
            }
        }

        val _tmp_1 = storage.getManifestDao()
        performSuspending(_tmp_1.__db, false, true) { _connection ->
            _tmp_1.__insertAdapter.insert(_connection, updates)
        }
    }
}
