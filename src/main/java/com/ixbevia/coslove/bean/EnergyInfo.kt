/*
 * Mutable holder of four energy figures whose toString lists every field by name and value.
 */
package com.ixbevia.coslove.bean

class EnergyInfo {
    var percent: Int = 0
    var total: Int = 0
    var residue: Int = 0
    var isMember: Boolean = false

    override fun toString(): String {
        return "EnergyInfo(percent=$percent, total=$total, residue=$residue, isMember=$isMember)"
    }
}
