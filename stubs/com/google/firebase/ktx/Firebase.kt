// Stand-in for firebase-common-ktx's Firebase object, which the analytics and storage ktx
// extensions hang on.
package com.google.firebase.ktx

object Firebase
