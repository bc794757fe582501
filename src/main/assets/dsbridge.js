/* The page side of the bridge that DWebView carries as window._dsbridge. dsBridge.call("namespace.method", args, callback)
   reaches the app's object for that namespace, answered at once (the return value) or through the callback;
   dsBridge.register(name, fun) and registerAsyn(name, fun) answer the app's callHandler, which arrives through
   window._handleMessageFromNative and is answered through _dsb.returnValue. The page reports itself with _dsb.dsinit. */
(function () {
    if (window._dsbridge === undefined || window.dsBridge) {
        return;
    }
    var bridge = {
        call: function (method, args, cb) {
            if (typeof args === "function") {
                cb = args;
                args = {};
            }
            var arg = {data: args === undefined ? null : args};
            if (typeof cb === "function") {
                var name = "dscb" + window.dscb++;
                window[name] = cb;
                arg._dscbstub = name;
            }
            var ret = JSON.parse(window._dsbridge.call(method, JSON.stringify(arg)) || "{}");
            return ret.data;
        },
        register: function (name, fun, asyn) {
            (asyn ? window._dsaf : window._dsf)[name] = fun;
        },
        registerAsyn: function (name, fun) {
            this.register(name, fun, true);
        },
        hasNativeMethod: function (name, type) {
            return this.call("_dsb.hasNativeMethod", {name: name, type: type || "all"});
        },
        close: function () {
            this.call("_dsb.closePage");
        }
    };
    window.dscb = 0;
    window.dsBridge = bridge;
    window._dsf = {};
    window._dsaf = {};
    window._handleMessageFromNative = function (info) {
        var args = JSON.parse(info.data);
        var ret = {id: info.callbackId, complete: true};
        var f = window._dsf[info.method];
        var af = window._dsaf[info.method];
        if (typeof f === "function") {
            ret.data = f.apply(null, args);
            bridge.call("_dsb.returnValue", ret);
        } else if (typeof af === "function") {
            args.push(function (data, complete) {
                ret.data = data;
                ret.complete = complete !== false;
                bridge.call("_dsb.returnValue", ret);
            });
            af.apply(null, args);
        }
    };
    bridge.call("_dsb.dsinit");
})();
