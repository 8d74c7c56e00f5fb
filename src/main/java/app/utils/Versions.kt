package app.utils

// Moved from MiscUtils (a merged grab bag that does not compile yet).
/**
 * 比较两个版本号字符串
 * @param v1 版本号1
 * @param v2 版本号2
 * @return 大于0表示v1更高，小于0表示v2更高，等于0表示相同
 */
fun compareVersions(v1: String, v2: String): Int {
    val parts1 = v1.split('.')
    val parts2 = v2.split('.')

    // 逐段比较（major、minor、patch...）
    val maxLength = maxOf(parts1.size, parts2.size)

    for (i in 0 until maxLength) {
        // 获取当前段的版本号，如果没有则默认为0
        val part1 = parts1.getOrNull(i)?.toIntOrNull() ?: 0
        val part2 = parts2.getOrNull(i)?.toIntOrNull() ?: 0

        // 比较当前段
        if (part1 != part2) {
            return part1.compareTo(part2)
        }
    }

    // 所有段都相同，版本相等
    return 0
}
