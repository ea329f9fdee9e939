package com.lansaren.libbilling;

public final class R {
}
