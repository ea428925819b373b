// Plain stand-in for the Tencent iLive SDK (video calls, not rebuilt): a room member.
package com.tencent.imcore;

public class MemberInfo {
}
