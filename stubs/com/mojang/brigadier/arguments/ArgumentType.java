// Stand-in for Brigadier's ArgumentType: only marks a node as an argument.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {}
