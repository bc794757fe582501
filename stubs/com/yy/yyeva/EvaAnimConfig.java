/* Stand-in for YYEVA (com.yy.yyeva), which Maven Central does not serve: animation config passed to render callbacks; never produced here. */
package com.yy.yyeva;

public class EvaAnimConfig {
}
