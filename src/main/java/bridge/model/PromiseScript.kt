package bridge.model

/** PromiseScript is the reply form {value, error}: CallbackResult. */
typealias PromiseScript<T> = CallbackResult<T>
