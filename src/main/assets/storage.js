// tw.storage: a key-value store per namespace on the native tw_shim calls. Values are kept as
// JSON text; every method returns a Promise.
class LocalStorage {
    constructor(namespace) {
        this.namespace = namespace;
    }
    _call(name, ...args) {
        return new Promise((resolve, reject) => {
            globalThis.tw_shim[name](...args, this.namespace, (result) => {
                if (result && result.error != null) {
                    reject(result.error);
                } else {
                    resolve(result ? result.value : undefined);
                }
            });
        });
    }
    setItem(key, value) {
        return this._call('setItem', key, JSON.stringify(value));
    }
    getItem(key) {
        return this._call('getItem', key);
    }
    removeItem(key) {
        return this._call('removeItem', key);
    }
    removeAll() {
        return this._call('removeAll');
    }
    getAllKeys() {
        return this._call('getAllKeys');
    }
    getAll() {
        return this._call('getAll').then((all) => {
            const values = {};
            Object.keys(all || {}).forEach((key) => { values[key] = JSON.parse(all[key]); });
            return values;
        });
    }
}
globalThis.LocalStorage = LocalStorage;
