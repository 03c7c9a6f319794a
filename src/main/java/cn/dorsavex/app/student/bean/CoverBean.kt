/*
 * Immutable holder of nullable string fields describing one cover item.
 */
package cn.dorsavex.app.student.bean

data class CoverBean(
    val status: String?,
    val id: String?,
    val subjectId: String?,
    val type: String?,
    val name: String?,
    val money: String?
)
