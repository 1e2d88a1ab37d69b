/* Draws the difference held in the texture's R channel, stored as 64 + 63 * difference /
   maximum: a gain in the colour of the slice, a loss in its inverse colour, as opaque as the
   difference's share of the maximum. */
uniform sampler3D volume;

void main()
{
	float d = (texture3D(volume, gl_TexCoord[0].stp).r * 127.0 - 64.0) / 63.0;
	vec3 color = d < 0.0 ? vec3(1.0) - gl_Color.rgb : gl_Color.rgb;
	gl_FragColor = vec4(color, gl_Color.a * abs(d));
}
