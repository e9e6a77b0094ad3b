/*
 * Event object carrying a baby id together with its shared id.
 */
package com.renritro.emiltonia.events

class UpdateViewBaby(val babyId: Int, val babySharedId: Int)
