package ui.dialog

data class EditorConfiguration(
    var initializeText: String,           // 初始文本
    var initializeHeightByLines: Int,     // 初始行数
    var singleLine: Boolean,           // 是否单行
    var mode: ToastType,          // 编辑器类型
    var keyboardType: Int,             // 键盘类型
    var tips: String,                  // 提示信息
    var maxLength: Int,                // 最大长度限制
    var placeholder: String,           // 占位符
)
