// Stand-in for the Baidu map SDK (not served here): what BaiduMap.addOverlay draws.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
