(function () {
    if (window.__bridge__) return;
    // Page functions passed to native, by id; native calls them back through CBDispatcher.
    var VP = new Map();
    var nextId = 0;
    function encodeArg(arg) {
        if (typeof arg === 'function') {
            var id = 'cb_' + (++nextId);
            VP.set(id, arg);
            return { id: id };
        }
        return arg;
    }
    window.__bridge__ = {
        VP: VP,
        CBDispatcher: {
            invoke: function (id) {
                var fn = VP.get(id);
                if (fn) return fn.apply(this, Array.prototype.slice.call(arguments, 1));
            }
        },
        // invoke(identifier, arg0, arg1, …): posts {identifier, args: JSON of {arg0, arg1, …}}.
        invoke: function (identifier) {
            var args = {};
            for (var i = 1; i < arguments.length; i++) {
                args['arg' + (i - 1)] = encodeArg(arguments[i]);
            }
            window.webkit_bridge.postMessage(JSON.stringify({ identifier: identifier, args: JSON.stringify(args) }));
        }
    };
})();
