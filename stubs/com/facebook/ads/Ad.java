// Stand-in for the Facebook Audience Network SDK: no network work.
package com.facebook.ads;

public interface Ad
{
}
