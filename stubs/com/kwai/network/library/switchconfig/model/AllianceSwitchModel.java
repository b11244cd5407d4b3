// Stand-in for Kwai ads SDK com.kwai.network.library.switchconfig.model.AllianceSwitchModel (only its name is used).
package com.kwai.network.library.switchconfig.model;

public class AllianceSwitchModel {
}
