package util

typealias ViewBindings = bindings.ViewBindings
